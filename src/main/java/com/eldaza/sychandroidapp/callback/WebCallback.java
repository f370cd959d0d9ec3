/*
 * Generic result contract: a finished request hands its outcome to one of two methods, either as a
 * wrapped BaseResponse or as an ErrorBundle.
 */
package com.eldaza.sychandroidapp.callback;

import com.eldaza.sychandroidapp.base.BaseResponse;
import com.eldaza.sychandroidapp.network.ErrorBundle;

public interface WebCallback<T> {
    void onSuccess(BaseResponse<T> response);

    void onFailure(ErrorBundle errorBundle);
}
