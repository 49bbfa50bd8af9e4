// Stand-in for the maker's cross-promotion library (not served by any registry): data holders, shared lists and a plain HTTP GET.
package com.appcenter.model;

import java.util.ArrayList;

public class CategoryModel {
    private String id;
    private String name;
    private String is_active;
    private ArrayList<SubCatModel> sub_category;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setSub_category(ArrayList<SubCatModel> sub_category) {
        this.sub_category = sub_category;
    }
}
