/*
 * Callback contract that reports either a completed registration, with its PutRegResult and fee
 * string, or an error message to the screen.
 */
package com.eldaza.sychandroidapp.module.putreg.view;

import com.eldaza.sychandroidapp.base.BaseView;
import com.eldaza.sychandroidapp.module.putreg.entity.PutRegResult;

public interface PutRegView extends BaseView {
    void onPutRegComplete(PutRegResult putRegResult, String medFee);

    void showError(String msg);

}
