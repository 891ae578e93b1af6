package app.calendar.intro.model

/**
 * A holiday's page: its title and its sections.
 */
class IntroDetail(val list: ArrayList<Any>) {
    var title: String? = null
}
