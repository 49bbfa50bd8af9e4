// Stand-in for the maker's cross-promotion library (not served by any registry): data holders, shared lists and a plain HTTP GET.
package com.appcenter.utils;

import com.appcenter.model.AdModel;
import com.appcenter.model.CategoryModel;
import com.appcenter.model.SubCatModel;

import java.util.ArrayList;

/** Shared state filled by the app from the ad server's answer. */
public class AppCenterShare {
    public static ArrayList<AdModel> al_ad_data = new ArrayList<AdModel>();
    public static ArrayList<CategoryModel> al_app_center_home_data = new ArrayList<CategoryModel>();
    public static ArrayList<CategoryModel> al_app_center_data = new ArrayList<CategoryModel>();
    public static ArrayList<SubCatModel> more_apps_data = new ArrayList<SubCatModel>();
    public static String ntv_img;
    public static String ntv_inglink;
    public static boolean APD_FLAG;
}
