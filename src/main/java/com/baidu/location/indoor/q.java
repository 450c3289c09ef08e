/*
 * Bridges a java.util.Timer to o: each run calls o.l() on the timer's own thread, not on the main
 * thread.
 */
package com.baidu.location.indoor;

import java.util.TimerTask;

/** Timer task of o: each tick runs one pass of its step detection. */
class q extends TimerTask {
    final o owner;

    q(o owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.l();
    }
}
