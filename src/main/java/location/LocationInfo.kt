package location

import android.location.Location

/**
 * The app's place: a name for the page, the address text, the position and the area codes the
 * weather service takes. Kept as JSON (multi_district, the keyword cache), so the position is held
 * as plain latitude/longitude and the highlighted name is kept as its text (fullNameStr).
 */
class LocationInfo() {
    var label: String? = null
    var text: String? = null
    var latitude = 0.0
    var longitude = 0.0
    /** true when the position came from the device (reverseGeocode). */
    var isExact = false
    var id: String? = null
    var code: String? = null
    var secondaryCode: String? = null
    var fullNameStr: String = ""
    /** The place's own short name (a suggestion's city or district). */
    var districtName: String? = null
    val ready get() = isExact

    /** The name shown, one with fullName: a suggestion's full address with the keyword highlighted. */
    @Transient
    var name: CharSequence = ""
        get() = field.ifEmpty { fullNameStr }
        set(value) {
            field = value
            fullNameStr = value.toString()
        }
    var fullName by ::name

    var location: Location
        get() = Location(null as String?).also {
            it.latitude = latitude
            it.longitude = longitude
        }
        set(value) {
            latitude = value.latitude
            longitude = value.longitude
        }

    val isAutoLocated get() = isExact
    val showIcon get() = isExact
    val primaryCode get() = code

    /** The no-argument form as the callers write it (`LocationInfo(0)`). */
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()

    constructor(districtName: String, name: CharSequence, location: Location) : this() {
        this.districtName = districtName
        this.name = name
        this.location = location
    }
}
