/*
 * Background thread that sends the user ref code for the registering username via
 * RegisterActivity.sendUserRefCode; callers must start() it.
 */
package com.ixnevan.account;

final class RegisterSyncThread extends Thread {
    final RegisterCallback owner;

    RegisterSyncThread(RegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RegisterActivity.sendUserRefCode(this.owner.activity.getApplicationContext(), this.owner.username);
    }
}
