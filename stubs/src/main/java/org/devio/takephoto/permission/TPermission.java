// Stand-in for TakePhoto (org.devio.takephoto): marks the TakePhoto calls that need the camera/storage
// permissions checked first.
package org.devio.takephoto.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TPermission {
}
