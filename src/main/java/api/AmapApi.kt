package api

/** Amap web service (created by DistrictRepository; no call is made through it). */
interface AmapApi
