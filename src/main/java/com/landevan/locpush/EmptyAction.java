package com.landevan.locpush;

/**
 * A BaseAction whose run does nothing and whose wrapped action is a NoOpAction.
 */
class EmptyAction extends BaseAction {

    EmptyAction() {
        super(new NoOpAction());
    }

    @Override
    public void run() {

    }
}
