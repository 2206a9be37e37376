/*
 * Factory whose single create call, carried as transaction code 2, builds a VrPaymentsApi from
 * five caller-supplied objects.
 */
package unnamed;

import android.os.IInterface;

public interface VrPaymentsApiProvider extends IInterface {
    VrPaymentsApi create(ObjectWrapperApi firstWrapper, ObjectWrapperApi secondWrapper, LifecycleService activityDelegate, VrPaymentsCallback callback, ObjectWrapperApi thirdWrapper);
}
