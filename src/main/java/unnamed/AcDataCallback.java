/*
 * Adapts the AcSdkHelper chapter-list callback to an RxJava Subscriber: success emits the data and
 * then completes, while failure wraps the error code in a RuntimeException.
 */
package unnamed;

import com.lanrinor.acsdk.AcSdkHelper;

import rx.Subscriber;

class AcDataCallback implements AcSdkHelper.Callback {

    final AcDataLoader loader;
    final Subscriber subscriber;

    AcDataCallback(AcDataLoader loader, Subscriber subscriber) {
        this.loader = loader;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(AcSdkHelper.AcData data) {
        // onNext has to come before onCompleted, because RxJava delivers nothing to a subscriber
        // after completion.
        this.subscriber.onNext(data);
        this.subscriber.onCompleted();
    }

    @Override
    public void onError(int errCode) {
        this.subscriber.onError(new RuntimeException("get data from ac failed. errCode: " + errCode));
    }
}
