// Stand-in for OkGo 3.x (com.lzy.okgo): error for a missing or unwritable storage.
package com.lzy.okgo.exception;

public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }
}
