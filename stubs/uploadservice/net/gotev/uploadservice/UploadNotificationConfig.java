/*
 * Small stand-in for the net.gotev upload-service library, which no registry here serves. Written
 * from what the app calls: only the no-arg constructor. It carries no settings and the stand-in
 * shows no notification.
 */
package net.gotev.uploadservice;

/**
 * Holds nothing, unlike the library's config, which carries notification settings.
 */
public class UploadNotificationConfig {

    public UploadNotificationConfig() {
    }
}
