package com.ralvelio.three.mvp.contract;

import com.ralvelio.three.bean.LoginBean;
import com.ralvelio.three.bean.WithdrawHisAccountInfo;
import com.ralvelio.three.bean.WithdrawNeedFee;
import com.ralvelio.three.mvp.IView;
import com.ralvelio.three.mvp.model.IModel;

import java.util.Map;

import rx.Subscriber;

/**
 * Groups three withdrawal requests: the required fee, a withdrawal taking a name, an account and
 * an amount, and previous account info. Each Model method takes a string map and reports through
 * an RxJava Subscriber. A successful withdrawal returns the updated UserinfoBean rather than a
 * plain result.
 */
public class WithdrawContract {
    public interface Model extends IModel {
        void getWithdrawNeedFee(Map<String, String> map, Subscriber subscriber);

        void getAlipayWithdraw(Map<String, String> map, Subscriber subscriber);

        void getHisAccountInfo(Map<String, String> map, Subscriber subscriber);
    }

    public interface View extends IView {
        void getWithdrawNeedFeeSuccess(WithdrawNeedFee bean);

        void getWithdrawNeedFeeFail(String errorMessage);

        void getAlipayWithdrawSuccess(LoginBean.UserinfoBean bean);

        void getAlipayWithdrawFail(String errorMessage);

        /**
         * Unlike the fee and withdrawal requests, the account info request has no dedicated
         * failure callback in this View.
         */
        void getHisAccountInfoSuccess(WithdrawHisAccountInfo bean);
    }

    public interface Presenter {
        void getWithdrawNeedFee();

        /**
         * Name, account and money are all Strings. Success returns a UserinfoBean.
         */
        void getAlipayWithdraw(String alipayName, String alipayAccount, String money);

        void getHisAccountInfo();
    }
}
