/*
 * Names the choices of the rating dialog and renders each as the lowercase word evaluate, later or
 * refuse. All three constants have their own case, so the default branch is not reached.
 */
package app.model.type;

/**
 * 評価ダイアログステータスです。
 *
 */
public enum EvaluationStatus {

    /** 評価する */
    EVALUATE,

    /** あとで */
    LATER,

    /** 拒否 */
    REFUSE;

    @Override
    public String toString() {
        String str;
        switch (this) {
            case EVALUATE:
                str = "evaluate";
                break;
            case LATER:
                str = "later";
                break;
            case REFUSE:
                str = "refuse";
                break;
            default:
                str = "evaluate";
                break;
        }
        return str;
    }
}
