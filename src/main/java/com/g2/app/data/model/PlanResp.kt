package com.g2.app.data.model

/** The plan list response ([app.data.model.PlanResp]), under the name the plan list collector imports. */
typealias PlanResp = app.data.model.PlanResp
