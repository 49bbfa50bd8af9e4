package com.video.status.music.photo.effects.maker.editing.api;

import android.os.Handler;
import android.os.Looper;

import com.video.status.music.photo.effects.maker.editing.R;
import com.video.status.music.photo.effects.maker.editing.activity.MainAppclass;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, pointed at R.string.base_url.
 */
public class APIRequest {

    private static APIInterface client;

    public static synchronized APIInterface getClient() {
        if (client == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MainAppclass.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit does on a device: the callers touch views.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            client = retrofit.create(APIInterface.class);
        }
        return client;
    }
}
