package com.jalnenex.breeze.meltabex.analytics.entity

/**
 * The sponsored placements under the name the dashboard, test result and placement analytics use.
 */
typealias MeltabexPlacement = com.jalnenex.breeze.sponsored.analytics.entity.ReferralLinkPlacement
