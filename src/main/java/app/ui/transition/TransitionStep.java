/*
 * Base for chained UI animation steps: subclasses do their work in execute and may call
 * notifyOutcome, which starts the success or failure step linked to them.
 */
package app.ui.transition;

public abstract class TransitionStep {

    public enum Outcome {
        SUCCESS,
        FAILURE
    }

    /**
     * Either link may be null, which ends the chain for that outcome; notifyOutcome reads them
     * when it is called, so they must be set by then.
     */
    private TransitionStep onSuccess;
    private TransitionStep onFailure;

    // Runs the step chained for the given outcome, if any.
    public void notifyOutcome(Outcome e) {
        switch (e) {
            case SUCCESS:
                if (getOnSuccess() != null) {
                    getOnSuccess().execute();
                }
                break;
            case FAILURE:
                if (getOnFailure() != null) {
                    getOnFailure().execute();
                }
                break;
        }
    }

    public void setOnSuccess(TransitionStep step) {
        onSuccess = step;
    }

    public TransitionStep getOnSuccess() {
        return onSuccess;
    }

    public TransitionStep getOnFailure() {
        return onFailure;
    }

    public void setOnFailure(TransitionStep step) {
        onFailure = step;
    }

    public abstract void execute();

}
