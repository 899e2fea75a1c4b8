/*
 * Retrofit converter that checks the server's status envelope before parsing the body into the
 * requested type. The raw body is read once into a string and parsed as Result to inspect status
 * and msg. That same string is then parsed again by the type adapter.
 */
package com.wb.baselib.http.exception;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.wb.baselib.bean.Result;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson mGson;
    private final TypeAdapter<T> adapter;

    public MyGsonResponseBodyConverter(Gson mGson, TypeAdapter<T> adapter) {
        this.mGson = mGson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        // A ResponseBody can only be consumed once, so the text is kept in memory and reused for
        // the second parse.
        String response = body.string();
        Result baseResultEntity = mGson.fromJson(response, Result.class);
        // Any status other than 200 becomes an ApiException carrying the server's status and
        // message; for example, {"status":203,"msg":"x"} throws ApiException(203, "x"). A null
        // Result, which Gson returns for an empty body, gives PARSE_ERROR.
        if (baseResultEntity == null ||
                baseResultEntity.getStatus() != ApiErrorCode.SUCCUSE_CLIENT) {
            body.close();
            if (baseResultEntity == null) {
                throw new ApiException(ApiErrorCode.PARSE_ERROR, null);
            }
            throw new ApiException(baseResultEntity.getStatus(), baseResultEntity.getMsg());
        }
        MediaType mediaType = body.contentType();
        // Uses the charset from the Content-Type header when one is present, otherwise UTF-8.
        Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
        ByteArrayInputStream bis = new ByteArrayInputStream(response.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(bis, charset);
        JsonReader jsonReader = mGson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            body.close();
        }
    }


}
