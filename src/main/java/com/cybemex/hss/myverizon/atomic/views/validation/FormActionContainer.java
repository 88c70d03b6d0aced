/*
 * Declares a FormAction list getter and a registerAction method taking an AtomicFormValidator.
 */
package com.cybemex.hss.myverizon.atomic.views.validation;

import java.util.ArrayList;

public interface FormActionContainer {
    ArrayList<FormAction> getAction();

    void registerAction(AtomicFormValidator formValidator);

}
