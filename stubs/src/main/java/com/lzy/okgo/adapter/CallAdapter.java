// Stand-in for OkGo (com.lzy.okgo), the okhttp3 wrapper: turns a Call into another form (e.g. an Observable).
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
