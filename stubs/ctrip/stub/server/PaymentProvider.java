// Stand-in for the payment provider (the billing service the backend charges orders through): it takes no money and answers every charge unpaid; only a test's own call to setAnswerPaid changes that.
package ctrip.stub.server;

public class PaymentProvider {
    private static volatile boolean answerPaid;

    /** for tests: whether charges from now on are answered paid */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** the answer to charging amount cents for the order: paid or not */
    static boolean charge(long orderId, int payType, long amount) {
        return answerPaid;
    }
}
