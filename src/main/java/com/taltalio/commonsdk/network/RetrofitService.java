/*
 * Wraps one Retrofit instance using RxJava 3 call adapters and Gson conversion, created through a
 * package-private builder that needs a base URL and an OkHttpClient.Builder.
 */
package com.taltalio.commonsdk.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {
    private Retrofit retrofit;

    private RetrofitService(Builder builder) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // build() snapshots the client builder, so later changes to that builder do not reach this
        // service; a missing builder fails here with NullPointerException.
        retrofit = retrofitBuilder.client(builder.okHttpClientBuilder.build())
                .baseUrl(builder.baseUrl)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 给服务赋予接口
     */
    public <T> T create(final Class<T> service) {
        // Returns a proxy for the given API interface.
        return retrofit.create(service);
    }

    static Builder builder() {
        return new Builder();
    }

    static class Builder {
        private OkHttpClient.Builder okHttpClientBuilder;
        private String baseUrl;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setClient(OkHttpClient.Builder okHttpClientBuilder) {
            this.okHttpClientBuilder = okHttpClientBuilder;
            return this;
        }

        public RetrofitService build() {
            return new RetrofitService(this);
        }
    }

}
