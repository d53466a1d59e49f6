/*
 * Adds headers to every outgoing request. Each request gets a new random trace ID, plus the token
 * of the stored server user when there is one.
 */
package com.norvovex.zennorio.retrofit.header;

import com.norvovex.zennorio.dataSource.AppDataSource;
import com.norvovex.zennorio.define.bean.ServerUserBean;
import com.norvovex.zennorio.utils.RandomUUID;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class KuroHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String trace_id = RandomUUID.generateRandomID();
        Request.Builder builder = chain
                .request()
                .newBuilder()
                .header("x-b3-traceid", trace_id);

        ServerUserBean userInfo = AppDataSource.getInstance().getServerUser();
        if (userInfo != null) {
            // addHeader appends rather than replaces, so a request that already carries x-token
            // ends up with two values.
            builder.addHeader("x-token", userInfo.getToken());
        }
        Request request = builder.build();
        return chain.proceed(request);
    }
}
