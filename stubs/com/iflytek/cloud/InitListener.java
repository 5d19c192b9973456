/*
 * Stand-in for the cloud speech SDK's initialisation callback.
 */
package com.iflytek.cloud;

public interface InitListener {
}
