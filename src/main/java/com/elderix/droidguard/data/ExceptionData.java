/*
 * Mutable record of one caught exception tied to a package: when and of what type it happened, the
 * exception's class, message and stack trace text, and the class, file, line and method it was
 * thrown from. Each value has a plain getter and setter with no checks or conversion.
 */
package com.elderix.droidguard.data;

public class ExceptionData {

	private Long id;
	private String packageName;
	/**
	 * Boxed Long, so it stays null until set.
	 */
	private Long exceptionTime;
	private Long exceptionType;
	private String exceptionClassName;
	private String exceptionMessage;
	private String stackTrace;
	private String throwClassName;
	private String throwFileName;
	/**
	 * Held as text rather than a number, so callers convert it themselves.
	 */
	private String throwLineNumber;
	private String throwMethodName;

	public ExceptionData() {
	}

	/**
	 * Sets only the id and leaves every other field null.
	 */
	public ExceptionData(Long id) {
		this.id = id;
	}

	/**
	 * Stores every argument as given, in parameter order; since many adjacent parameters are all
	 * String, swapping two at a call site still compiles and goes unnoticed.
	 */
	public ExceptionData(Long id, String packageName, Long exceptionTime,
			Long exceptionType, String exceptionClassName,
			String exceptionMessage, String stackTrace, String throwClassName,
			String throwFileName, String throwLineNumber, String throwMethodName) {
		this.id = id;
		this.packageName = packageName;
		this.exceptionTime = exceptionTime;
		this.exceptionType = exceptionType;
		this.exceptionClassName = exceptionClassName;
		this.exceptionMessage = exceptionMessage;
		this.stackTrace = stackTrace;
		this.throwClassName = throwClassName;
		this.throwFileName = throwFileName;
		this.throwLineNumber = throwLineNumber;
		this.throwMethodName = throwMethodName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Long getExceptionTime() {
		return exceptionTime;
	}

	public void setExceptionTime(Long exceptionTime) {
		this.exceptionTime = exceptionTime;
	}

	public Long getExceptionType() {
		return exceptionType;
	}

	public void setExceptionType(Long exceptionType) {
		this.exceptionType = exceptionType;
	}

	public String getExceptionClassName() {
		return exceptionClassName;
	}

	public void setExceptionClassName(String exceptionClassName) {
		this.exceptionClassName = exceptionClassName;
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}

	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

	public String getThrowClassName() {
		return throwClassName;
	}

	public void setThrowClassName(String throwClassName) {
		this.throwClassName = throwClassName;
	}

	public String getThrowFileName() {
		return throwFileName;
	}

	public void setThrowFileName(String throwFileName) {
		this.throwFileName = throwFileName;
	}

	public String getThrowLineNumber() {
		return throwLineNumber;
	}

	public void setThrowLineNumber(String throwLineNumber) {
		this.throwLineNumber = throwLineNumber;
	}

	public String getThrowMethodName() {
		return throwMethodName;
	}

	public void setThrowMethodName(String throwMethodName) {
		this.throwMethodName = throwMethodName;
	}

}
