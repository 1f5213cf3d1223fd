/*
 * Holds an Int rrss value and a String id; unannotated.
 */
package com.velrorel.showbyshow.models

data class RRSSModel(var rrss: Int, var id: String)
