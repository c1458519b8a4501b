package crop

/**
 * Crop frame modes of the photo crop screen; trackName is the value sent with the preview event.
 */
enum class CropMode(val trackName: String) {
    FREE("free"),
    SQUARE("square"),
    ORIGIN("origin")
}
