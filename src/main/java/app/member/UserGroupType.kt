package app.member

/** A member's user group; a group is named as the back end spells it. */
enum class UserGroupType(private val groupName: String) {
    Normal("Normal");

    fun getName(): String = groupName
}
