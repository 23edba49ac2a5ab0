package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.GetCodeBean;
import com.ralvelio.three.bean.RegisterBean;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

public class ForgetPwdContract {
    public interface Model extends IModel {
        void changePwd(Map<String, String> map, Subscriber subscriber);

        void getCode(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void onGetCodeSuccess(GetCodeBean bean);

        void onGetCodeFail(String errorMessage);

        /**
         * A successful change hands back a RegisterBean, not a LoginBean.
         */
        void changePwdSuccess(RegisterBean bean);

        void changePwdFail(String errorMessage);
    }

    public interface Presenter {
        /**
         * Requesting a code needs only the mobile. The password change then takes phone, code,
         * both passwords and an invitation code.
         */
        void getCode(String mobile);

        void changePwd(String phone, String code, String newPwd, String confirmPwd, String invitationCode);
    }
}
