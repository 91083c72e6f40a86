// Stand-in for OkRx (com.lzy.okrx) ObservableBody: runs the Call on an io thread and emits the
// body, or the call's failure as onError.
package com.lzy.okrx.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {
    @Override
    public Observable<T> adapt(final Call<T> call) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                Response<T> response = call.execute();
                if (!response.isSuccessful()) {
                    Throwable e = response.getException();
                    throw e instanceof Exception ? (Exception) e : new Exception(e);
                }
                return response.body();
            }
        }).subscribeOn(Schedulers.io());
    }
}
