/*
 * Callback pair for a background task: one method for a result, one for an exception.
 */
package com.talvetor.palmHospital.task;

/**
 * Receives a task's outcome on the main thread.
 */
public interface TaskListener<T> {

	void onSuccess(T result);

	void onException(Exception e);
}
