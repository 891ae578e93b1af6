package com.brivevel.calendar

import android.app.Application

class CalendarApplication : Application()
