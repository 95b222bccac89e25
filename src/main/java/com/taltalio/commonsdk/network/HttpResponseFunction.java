/*
 * Maps each BaseResponse to its result, turning a non-zero code into ApiException and a null
 * result into ApiExceptionSuccess for BaseSingleObserver to sort.
 */
package com.taltalio.commonsdk.network;

import com.google.gson.Gson;

import io.reactivex.rxjava3.functions.Function;

/**
 * description: 这是一个很关键的类  将请求的结果做初步处理并观察返回的是正确的还是错误的
 */
public class HttpResponseFunction<T> implements Function<BaseResponse<T>, T> {
    @Override
    public T apply(BaseResponse<T> httpResult) throws Exception {
        Gson gson=new Gson();
        gson.toJson(httpResult);
        if (httpResult.code != 0) {
            throw new ApiException(httpResult);
        }

        // RxJava 3 cannot emit null, so an empty payload travels as an exception instead.
        if (httpResult.result == null) {
            throw new ApiExceptionSuccess("data is null but netWork is success");
        }
        // 当正确返回的时候，将data数据断层抛到下一层
        return httpResult.result;
    }
}
