package com.ralvelio.three.constant;

/**
 * Settings that name where the app's servers are. They point at this machine, where the backend
 * stand-in listens; a test or the start command aims them at the port it started.
 */
public class MyConstants {
    /**
     * Base URL of every api/ call.
     */
    public static String BASE_URL = "http://127.0.0.1:8765/";
    /**
     * host:port of the upload server (Qiniu form upload).
     */
    public static String UPLOAD_HOST = "127.0.0.1:8765";
    /**
     * Prefix of stored images and uploaded files.
     */
    public static String IMG_HOST = "http://127.0.0.1:8765/files/";
    /**
     * Authority of the app's FileProvider, as the manifest declares it.
     */
    public static final String FILE_PROVIDER = "com.ralvelio.three.fileprovider";
}
