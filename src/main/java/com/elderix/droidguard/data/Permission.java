package com.elderix.droidguard.data;

/**
 * Stored row of the PermissionDao table; it holds its id alone.
 */
public class Permission extends IdEntity {
}
