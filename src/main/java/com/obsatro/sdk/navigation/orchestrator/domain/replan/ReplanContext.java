package com.obsatro.sdk.navigation.orchestrator.domain.replan;

import com.obsatro.sdk.navigation.orchestrator.domain.session.SessionController;

/**
 * Bundles the session and the replan controller used by the replanning logic.
 */
public final class ReplanContext {
    public final SessionController session;
    /**
     * replanTarget is the ReplanController. Both fields are stored as given and never reassigned.
     */
    public final ReplanController replanTarget;

    public ReplanContext(SessionController session, ReplanController replanTarget) {
        this.session = session;
        this.replanTarget = replanTarget;
    }
}
