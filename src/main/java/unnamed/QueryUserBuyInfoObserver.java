/*
 * Ties one buy-info request to an rx Subscriber. Replies arrive as onCmd27, carrying a success
 * pack, or onCmd28, carrying an error. Each reply is matched against this observer's serial. On a
 * match, the observer removes itself from the director's plugin runtime and then signals the
 * subscriber once: onNext followed by onCompleted, or onError.
 */
package unnamed;

import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QueryUserBuyInfoException;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;

import rx.Subscriber;

/**
 * Waits for the buy-info reply carrying its request's serial, hands it to the subscriber and stops
 * listening.
 */
class QueryUserBuyInfoObserver extends VipComicBusinessObserver {
    final QueryUserBuyInfoOnSubscribe source;
    final int serial;
    final Subscriber subscriber;

    QueryUserBuyInfoObserver(QueryUserBuyInfoOnSubscribe source, int serial, Subscriber subscriber) {
        this.source = source;
        this.serial = serial;
        this.subscriber = subscriber;
    }

    @Override
    public void onCmd27(Object param) {
        if (param instanceof VipComicBusinessHandler.QueryUserBuyInfoPac) {
            VipComicBusinessHandler.QueryUserBuyInfoPac pac = (VipComicBusinessHandler.QueryUserBuyInfoPac) param;
            // A reply with no extraData counts as a match, and so does one without a "serial" key,
            // because the default passed to getInt is this.serial. Only a differing serial is
            // skipped, and the observer then stays registered for its own reply.
            if (pac.extraData == null || pac.extraData.getInt("serial", this.serial) == this.serial) {
                // Removal happens before the subscriber is signalled, so a later matching reply
                // does not reach a subscriber that has already completed.
                ComicReadStartUpDirector.getPluginRuntime(this.source.director).removeObserver(this);
                this.subscriber.onNext(pac);
                this.subscriber.onCompleted();
            }
        }
    }

    @Override
    public void onCmd28(Object param) {
        if (param instanceof VipComicBusinessHandler.QueryUserBuyInfoError) {
            VipComicBusinessHandler.QueryUserBuyInfoError error = (VipComicBusinessHandler.QueryUserBuyInfoError) param;
            if (error.extraData == null || error.extraData.getInt("serial", this.serial) == this.serial) {
                ComicReadStartUpDirector.getPluginRuntime(this.source.director).removeObserver(this);
                // The error code goes into the message text, and the error object is passed along
                // as the exception's second argument.
                this.subscriber.onError(new ComicReadStartUpDirector$QueryUserBuyInfoException("query user buy info error, code=" + error.code, error));
            }
        }
    }
}
