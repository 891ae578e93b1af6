package app.web

/** The user's place may have changed: the weather is to be loaded again. */
class LocationEvent
