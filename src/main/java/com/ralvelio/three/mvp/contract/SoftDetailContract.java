package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.HomeSoftBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Groups a single detail request keyed by an aid string. The View receives one HomeSoftBean, the
 * same type the soft lists contain, or a failure message.
 */
public class SoftDetailContract {
    public interface Model extends IModel {
        void getSoftDetail(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getSoftDetailSuccess(HomeSoftBean bean);

        void getSoftDetailFail(String errorMessage);
    }

    public interface Presenter {
        void getSoftDetail(String aid);
    }
}
