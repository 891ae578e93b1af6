package app.ads

/** Asks MainActivity to switch to the almanac page (posted from the home almanac card). */
class ConfigEvent
