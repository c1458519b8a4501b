/*
 * Holds shared mutable tag and placeholder strings plus two constant keys; any code may reassign
 * the vars.
 */
package app.mellelia

object SettingsHolder {
    
    var tagA = "a"
    var tagB = "b"
    var tagC = "c"
    var tagD = "d"
    var tagE = "e"
    var tagF = "f"
    var noSetValue = "noset"
    var noInitValue = "noinit"
    
    const val channelNameKey = "CHANNEL_NAME"
    const val animationSpeedKey = "animation_speed"
}
