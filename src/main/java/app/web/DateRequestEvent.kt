package app.web

/** Asks for today's records (today in history); subscribers compute the day themselves. */
class DateRequestEvent
