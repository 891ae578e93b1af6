package app.web

/** The selected date (AppConfig.createTime) is to be loaded again; subscribers read the date from AppConfig. */
class DateChangeEvent
