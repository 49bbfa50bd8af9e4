/*
 * Retrofit service with two calls: a form-encoded POST to videotemplates that sends app_name and
 * short_by and parses the reply into MVModel, and a GET of any given URL that returns the raw
 * body.
 */
package com.video.status.music.photo.effects.maker.editing.api;

import com.video.status.music.photo.effects.maker.editing.model.MVModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface APIInterface {

       @FormUrlEncoded
       @POST("videotemplates")
       Call<MVModel> UserRequestStatus(@Field("app_name") String app_name,
                                       @Field("short_by")int short_by);


    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);



}
