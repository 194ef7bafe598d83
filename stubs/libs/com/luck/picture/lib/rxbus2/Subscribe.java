// A stand-in for PictureSelector's rxbus2 @Subscribe annotation (com.luck.picture.lib.rxbus2), written for
// this project from its callers: it only marks event methods; EventBus 2 finds onEvent by its name.
package com.luck.picture.lib.rxbus2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
