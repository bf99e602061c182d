/*
 * Holds the notification's texts and icons: an icon and message for normal running, error, sleep
 * and off versions of both, the title, two action titles, a check-in title and the activity to
 * open. Gson matches JSON keys to the private field names, so renaming a field changes which key
 * it reads.
 */
package com.talvivex.tracker.util;

/**
 * Texts and icons of the tracker notification in each of its states. Stored as JSON (Gson), so a
 * plain bean.
 */
public class Notification {
    /**
     * The icons are int fields. Gson leaves a field at its default when its key is absent, so a
     * missing icon reads as 0.
     */
    private int icon;
    private int errorIcon;
    private int sleepIcon;
    private int offIcon;
    /**
     * String fields missing from the JSON stay null. Nothing here supplies a default, so readers
     * of these getters must handle null.
     */
    private String title;
    private String message;
    private String errorMessage;
    private String sleepMessage;
    private String offMessage;
    private String turnOnActionTitle;
    private String turnOffActionTitle;
    private String checkinTitle;
    /** Full class name of the activity that a tap on the notification opens; null opens none. */
    private String targetActivity;

    /**
     * Each getter returns the field as stored. The error, sleep and off getters never fall back to
     * the normal icon or message.
     */
    public int getIcon() { return icon; }
    public void setIcon(int icon) { this.icon = icon; }
    public int getErrorIcon() { return errorIcon; }
    public void setErrorIcon(int errorIcon) { this.errorIcon = errorIcon; }
    public int getSleepIcon() { return sleepIcon; }
    public void setSleepIcon(int sleepIcon) { this.sleepIcon = sleepIcon; }
    public int getOffIcon() { return offIcon; }
    public void setOffIcon(int offIcon) { this.offIcon = offIcon; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getErrorMessage() { return errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public String getSleepMessage() { return sleepMessage; }
    public void setSleepMessage(String sleepMessage) { this.sleepMessage = sleepMessage; }
    public String getOffMessage() { return offMessage; }
    public void setOffMessage(String offMessage) { this.offMessage = offMessage; }
    public String getTurnOnActionTitle() { return turnOnActionTitle; }
    public void setTurnOnActionTitle(String turnOnActionTitle) { this.turnOnActionTitle = turnOnActionTitle; }
    public String getTurnOffActionTitle() { return turnOffActionTitle; }
    public void setTurnOffActionTitle(String turnOffActionTitle) { this.turnOffActionTitle = turnOffActionTitle; }
    public String getCheckinTitle() { return checkinTitle; }
    public void setCheckinTitle(String checkinTitle) { this.checkinTitle = checkinTitle; }
    public String getTargetActivity() { return targetActivity; }
    public void setTargetActivity(String targetActivity) { this.targetActivity = targetActivity; }
}
