// Stand-in for com.rampo.updatechecker:library (the Notice kinds); see UpdateChecker.
package com.rampo.updatechecker.notice;

public enum Notice {
    DIALOG, NOTIFICATION
}
