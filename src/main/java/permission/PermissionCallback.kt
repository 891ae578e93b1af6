package permission

/**
 * What a [PermissionHelper] reports back to the screen that asked for permissions.
 */
interface PermissionCallback {
    /** The permissions held when a phase ends: TYPE_NONE after a refusal. */
    enum class PermissionType { TYPE_NONE, TYPE_LOCATE, TYPE_LOCATE_AND_PHONE }

    enum class PermissionPhase { PHASE_INIT, PHASE_REQUEST_PHONE, PHASE_REQUEST_LOCATE, PHASE_REQUEST_LOCATE_AND_PHONE }

    /** A request reached [phase]; PHASE_INIT means everything was already held, nothing was asked. */
    fun onPermissionPhaseChanged(permissionType: PermissionType, phase: PermissionPhase)

    /** The permissions were refused for good: only the app's settings page can grant them now. */
    fun openAppSettings(permissionType: PermissionType)
}
