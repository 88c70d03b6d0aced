package com.zenrivio.creditmonitoring.util

import com.zenrivio.creditmonitoring.data.AccountSummary
import com.zenrivio.creditmonitoring.data.Bureau
import com.zenrivio.creditmonitoring.data.CreditReportResponse
import com.zenrivio.creditmonitoring.data.SubscriberInfo
import com.zenrivio.creditmonitoring.data.oneBReport.BundleComponent
import com.zenrivio.creditmonitoring.data.oneBReport.Name
import com.zenrivio.creditmonitoring.data.oneBReport.OneBReport
import com.zenrivio.creditmonitoring.data.oneBReport.Subscriber
import com.zenrivio.creditmonitoring.data.oneBReport.TradeLinePartition
import com.zenrivio.creditmonitoring.data.oneBReport.Tradeline
import com.zenrivio.creditmonitoring.data.oneBScore.CreditScoreType
import com.zenrivio.creditmonitoring.data.oneBScore.OneBScore
import com.zenrivio.creditmonitoring.data.report.AccountInformation
import com.zenrivio.creditmonitoring.data.report.AccountOverview
import com.zenrivio.creditmonitoring.data.report.Accounts
import com.zenrivio.creditmonitoring.data.report.BankruptcyInfo
import com.zenrivio.creditmonitoring.data.report.CaseInfo
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.zenrivio.creditmonitoring.data.report.CreditScoreFactor
import com.zenrivio.creditmonitoring.data.report.CreditorInformation
import com.zenrivio.creditmonitoring.data.report.FinancialsOverview
import com.zenrivio.creditmonitoring.data.report.InquiryPartition
import com.zenrivio.creditmonitoring.data.report.PaymentInfo
import com.zenrivio.creditmonitoring.data.report.PersonalInfo
import com.zenrivio.creditmonitoring.data.report.PublicRecords
import com.zenrivio.creditmonitoring.data.report.SubscriberItem
import com.zenrivio.creditmonitoring.data.threeBScore.ThreeBScore
import com.zenrivio.creditmonitoring.data.threeBScore.BundleComponent as ThreeBBundleComponent
import com.zenrivio.creditmonitoring.data.threeBScore.CreditScoreType as ThreeBCreditScoreType
import com.zenrivio.creditmonitoring.data.threeBScore.Subscriber as ThreeBSubscriber
import com.zenrivio.creditmonitoring.data.threeBScore.Tradeline as ThreeBTradeline
import com.zenrivio.creditmonitoring.data.threeBScore.TradeLinePartition as ThreeBTradeLinePartition

class ReportUtility {

    fun getAccountOverview(oneBReport: OneBReport?): AccountOverview {
        val oneBModel = oneBReport?.bundleComponents?.bundleComponent?.mapNotNull {
            it.trueLinkCreditReportType
        }

        var inquiries = 0
        var total = 0
        var paymentHistory = 0
        var collections = 0

        oneBModel?.forEach { oneBReport ->
            inquiries += oneBReport.summary?.inquirySummary?.transUnion?.numberInLast2Years?.toInt() ?: 0
            total += oneBReport.summary?.tradelineSummary?.transUnion?.openAccounts?.toInt() ?: 0
            collections += oneBReport.tradeLinePartition?.filter {
                it.tradeline?.openClosed?.symbol.equals("O", ignoreCase = true)
                        && it.tradeline?.collectionTrade != null
            }?.count() ?: 0

            oneBReport.tradeLinePartition?.forEach { partition ->
                partition.tradeline?.grantedTrade?.payStatusHistory?.status?.let {
                    // count of digits in the pay status history
                    paymentHistory += partition.tradeline?.grantedTrade?.payStatusHistory?.status
                        ?.replace("[^0-9]".toRegex(), "")?.length ?: 0
                }
            }
        }
        return AccountOverview(inquiries, total, paymentHistory, collections)
    }

    fun getAccountSummaryFor1B(oneBReport: OneBReport?): AccountSummary {
        val revolvingCredit = getRevolvingCreditFor1B(oneBReport)
        val mortgages = getMortagesFor1B(oneBReport)
        val installmentLoans = getInstallmentLoansFor1B(oneBReport)
        val lineOfCredit = getLineOfCreditFor1B(oneBReport)
        val collections = getCollectionsFor1B(oneBReport)
        return AccountSummary(
            revolvingCredit,
            mortgages,
            installmentLoans,
            lineOfCredit,
            collections
        )
    }

    fun getAccountSummaryFor3B(threeBScore: ThreeBScore?): AccountSummary {
        val revolvingCredit = getRevolvingCreditFor3B(threeBScore)
        val mortgages = getMortagesFor3B(threeBScore)
        val installmentLoans = getInstallmentLoansFor3B(threeBScore)
        val lineOfCredit = getLineOfCreditFor3B(threeBScore)
        val collections = getCollectionsFor3B(threeBScore)
        return AccountSummary(
            revolvingCredit,
            mortgages,
            installmentLoans,
            lineOfCredit,
            collections
        )
    }

    fun getCollectionsFor1B(oneBReport: OneBReport?): List<Accounts> {
        return parseValueFor1B(oneBReport, "Y")
    }

    fun getCollectionsFor3B(threeBScore: ThreeBScore?): List<Accounts> {
        return parseValueFor3B(threeBScore, "Y")
    }

    fun getCreditBureauDetailFromOneBScore(oneBScore: OneBScore?, oneBReport: OneBReport?, creditReportResponse: CreditReportResponse): CreditBureauDetail? {
        val creditScoreType = oneBScore?.bundleComponents?.bundleComponent?.creditScoreType
        if (creditScoreType != null) {
            return CreditBureauDetail(
                score = creditScoreType.riskScore ?: "",
                updateFrequency = creditReportResponse.oneBScore?.updateFrequency ?: 0,
                lastUpdated = creditScoreType.source?.inquiryDate?.`$` ?: "",
                bureauName = Bureau.TRANSUNION.value,
                bureauSymbol = creditScoreType.source?.bureau?.symbol,
                factors = getFactorsForOneB(creditScoreType),
                accountOverview = getAccountOverview(oneBReport),
                financialsOverview = getFinancialOverview(oneBReport?.bundleComponents?.bundleComponent),
                personalInfo = getPersonalInformationFor1B(oneBReport),
                inquiryPartitionInfo = getInquiryPartitionData1B(oneBReport),
                publicRecords = getPublicRecordsFor1B(oneBReport),
                accountSummary = getAccountSummaryFor1B(oneBReport)
            )
        }
        return null
    }

    private var experianDetail: CreditBureauDetail? = null
    private var equifaxDetail: CreditBureauDetail? = null

    fun getCreditBureauDetailFromThreeBScore(threeBScore: ThreeBScore?, creditReportResponse: CreditReportResponse): MutableList<CreditBureauDetail> {
        val result = mutableListOf<CreditBureauDetail>()

        val filteredBundleComponents = threeBScore?.bundleComponents?.bundleComponent
            ?.filter { bundle ->
                val bureauSymbol = bundle.creditScoreType?.source?.bureau?.symbol
                bundle.creditScoreType != null && bureauSymbol in listOf("EXP", "EQF")
            }

        filteredBundleComponents?.forEach { bundle ->
            val creditScoreType = bundle.creditScoreType ?: return@forEach

            val bureauType = when (creditScoreType.source?.bureau?.symbol) {
                "EXP" -> Bureau.EXPERIAN
                else -> Bureau.EQUIFAX
            }

            val detail = CreditBureauDetail(
                score = creditScoreType.riskScore ?: "",
                updateFrequency = creditReportResponse.threeBScore?.updateFrequency ?: 0,
                lastUpdated = creditScoreType.source?.inquiryDate?.`$` ?: "",
                bureauName = bureauType.value,
                bureauSymbol = creditScoreType.source?.bureau?.symbol,
                factors = getFactorsForThreeB(creditScoreType),
                accountOverview = getAccountOverview(threeBScore!!, bureauType),
                financialsOverview = getFinancialOverviewThreeB(threeBScore.bundleComponents?.bundleComponent, bureauType),
                personalInfo = if (bureauType == Bureau.EXPERIAN)
                    getPersonalInformationFor3B(threeBScore) else getPersonalInformationFor3B(threeBScore),
                inquiryPartitionInfo = if (bureauType == Bureau.EXPERIAN)
                    getInquiryPartitionData3B(threeBScore) else getInquiryPartitionData3B(threeBScore),
                publicRecords = getPublicRecordsFor3B(threeBScore),
                accountSummary = getAccountSummaryFor3B(threeBScore)
            )

            if (bureauType == Bureau.EXPERIAN) experianDetail = detail else equifaxDetail = detail
            result.add(detail)
        }

        // Fill in blank placeholders if any bureaus are missing
        if (result.none { it.bureauSymbol == "EXP" }) {
            experianDetail = CreditBureauDetail(
                score = "",
                updateFrequency = 0,
                lastUpdated = null,
                bureauName = "",
                bureauSymbol = "EXP",
                factors = emptyList(),
                personalInfo = emptyList(),
                publicRecords = emptyList(),
                accountSummary = AccountSummary()
            )
            result.add(experianDetail!!)
        }

        if (result.none { it.bureauSymbol == "EQF" }) {
            equifaxDetail = CreditBureauDetail(
                score = "",
                updateFrequency = 0,
                lastUpdated = null,
                bureauName = "",
                bureauSymbol = "EQF",
                factors = emptyList(),
                personalInfo = emptyList(),
                publicRecords = emptyList(),
                accountSummary = AccountSummary()
            )
            result.add(equifaxDetail!!)
        }

        return result
    }


    fun getFactorsForOneB(creditScoreType: CreditScoreType): MutableList<CreditScoreFactor> {
        val factorsList = creditScoreType.creditScoreFactor
        val factors = mutableListOf<CreditScoreFactor>()
        for (creditScoreFactor in factorsList) {
            val isMade = creditScoreFactor.factor?.symbol?.get(0) == 'P'
            var factorOne: String
            var factorTwo: String
            var factorThree: String
            when (creditScoreFactor.factorTexts.size) {
                3 -> {
                    factorOne = creditScoreFactor.factorTexts[1].`$` ?: ""
                    factorTwo = creditScoreFactor.factorTexts[0].`$` ?: ""
                    factorThree = creditScoreFactor.factorTexts[2].`$` ?: ""

                    val twoDotIndexOne = factorOne.indexOf(':')
                    factorOne = factorOne.substring(twoDotIndexOne + 1).trim()

                    val twoDotIndexTwo = factorTwo.indexOf(':')
                    factorTwo = factorTwo.substring(twoDotIndexTwo + 1).trim()

                    val twoDotIndexThree = factorThree.indexOf(':')
                    factorThree = factorThree.substring(twoDotIndexThree + 1).trim()

                    factors.add(
                        CreditScoreFactor(
                            title = factorOne,
                            desc = factorTwo,
                            whatCanIDo = factorThree,
                            isPositive = isMade,
                        )
                    )
                }

                1 -> {
                    factorOne = creditScoreFactor.factorTexts[0].`$` ?: ""
                    val twoDotIndexOne = factorOne.indexOf(':')
                    factorOne = factorOne.substring(twoDotIndexOne + 1).trim()

                    factors.add(
                        CreditScoreFactor(
                            title = factorOne,
                            desc = "",
                            whatCanIDo = "",
                            isPositive = isMade
                        )
                    )
                }
            }
        }
        return factors
    }

    fun getFactorsForThreeB(creditScoreType: ThreeBCreditScoreType): MutableList<CreditScoreFactor> {
        val factorsList = creditScoreType.creditScoreFactor
        val factors = mutableListOf<CreditScoreFactor>()
        for (creditScoreFactor in factorsList) {
            val isMade = creditScoreFactor.factor?.symbol?.get(0) == 'P'
            var factorOne: String
            var factorTwo: String
            var factorThree: String
            when (creditScoreFactor.factorTexts.size) {
                3 -> {
                    factorOne = creditScoreFactor.factorTexts[1].`$` ?: ""
                    factorTwo = creditScoreFactor.factorTexts[0].`$` ?: ""
                    factorThree = creditScoreFactor.factorTexts[2].`$` ?: ""

                    val twoDotIndexOne = factorOne.indexOf(':')
                    factorOne = factorOne.substring(twoDotIndexOne + 1).trim()

                    val twoDotIndexTwo = factorTwo.indexOf(':')
                    factorTwo = factorTwo.substring(twoDotIndexTwo + 1).trim()

                    val twoDotIndexThree = factorThree.indexOf(':')
                    factorThree = factorThree.substring(twoDotIndexThree + 1).trim()

                    factors.add(
                        CreditScoreFactor(
                            title = factorOne,
                            desc = factorTwo,
                            whatCanIDo = factorThree,
                            isPositive = isMade,
                        )
                    )
                }

                1 -> {
                    factorOne = creditScoreFactor.factorTexts[0].`$` ?: ""
                    val twoDotIndexOne = factorOne.indexOf(':')
                    factorOne = factorOne.substring(twoDotIndexOne + 1).trim()

                    factors.add(
                        CreditScoreFactor(
                            title = factorOne,
                            desc = "",
                            whatCanIDo = "",
                            isPositive = isMade
                        )
                    )
                }
            }
        }
        return factors
    }

    fun getFinancialOverview(oneBBundleComponent: ArrayList<BundleComponent>?): FinancialsOverview? {
        val oneBModel = oneBBundleComponent?.mapNotNull { it.trueLinkCreditReportType }
        val tradeLinePartitions = oneBModel?.flatMap { oneBReport ->
            val partitions = mutableListOf<TradeLinePartition>()

            oneBReport.tradeLinePartitionOne?.let(partitions::add)
            oneBReport.tradeLinePartition?.let(partitions::addAll)

            partitions.forEach { tradeLinePartition ->
                tradeLinePartition.tradeline?.let { tradeLine ->
                    val tradelines = ArrayList(tradeLinePartition.tradelines ?: emptyList())
                    tradelines.add(tradeLine)
                    tradeLinePartition.tradelines = tradelines
                }
            }
            partitions
        }.orEmpty()

        val tradelineList = tradeLinePartitions.flatMap { it.tradelines ?: emptyList() }

        val auto = tradeLinePartitions.filter { it.accountTypeSymbol == "I" }.sumOf { section ->
            section.tradelines
                ?.filter { it.openClosed?.symbol == "O" }
                ?.sumOf { it.currentBalance?.toDoubleOrNull() ?: 0.0 } ?: 0.0
        }
        val mortgage = tradeLinePartitions.filter { it.accountTypeSymbol == "M" }.sumOf { section ->
            section.tradelines
                ?.filter { it.openClosed?.symbol == "O" }
                ?.sumOf { it.currentBalance?.toDoubleOrNull() ?: 0.0 } ?: 0.0
        }
        val revolving = tradeLinePartitions.filter { it.accountTypeSymbol == "R" }.sumOf { section ->
            section.tradelines
                ?.filter { it.openClosed?.symbol == "O" }
                ?.sumOf { it.currentBalance?.toDoubleOrNull() ?: 0.0 } ?: 0.0
        }
        val other = tradeLinePartitions.filter { it.accountTypeSymbol !in listOf("R", "I", "M") }.sumOf { section ->
            section.tradelines
                ?.filter { it.openClosed?.symbol == "O" }
                ?.sumOf { it.currentBalance?.toDoubleOrNull() ?: 0.0 } ?: 0.0
        }

        val totalDebt = revolving + mortgage + auto + other

        val revolvingCreditPair = getRevolvingCreditUses(tradelineList)

        return FinancialsOverview(
            totalDebt = totalDebt,
            mortgage = mortgage,
            revolvingCredit = revolving,
            installments = auto,
            others = other,
            availableCredit = revolvingCreditPair.second,
            creditUsed = revolvingCreditPair.first
        )
    }

    fun getFinancialOverviewThreeB(
        oneBBundleComponent: List<ThreeBBundleComponent>?,
        bureau: Bureau
    ): FinancialsOverview? {
        val oneBModel = oneBBundleComponent?.mapNotNull { it.trueLinkCreditReportType }

        val tradeLinePartition = oneBModel?.flatMap { oneBReport ->
            val partitions = mutableListOf<ThreeBTradeLinePartition>()

            oneBReport.tradeLinePartitionOne?.let(partitions::add)
            oneBReport.tradeLinePartition?.let(partitions::addAll)

            partitions.forEach { tradeLinePartition ->
                tradeLinePartition.tradeline?.let {
                    tradeLinePartition.tradelines = ArrayList(it)
                }
            }
            partitions
        }.orEmpty()

        val tradelines = tradeLinePartition.flatMap { it.tradelines ?: emptyList() }

        val bureauKey = bureau.value

        val auto = tradeLinePartition.filter { it.accountTypeSymbol == "I" }.sumOf { section ->
            section.tradelines
                ?.filter { it.openClosed?.symbol == "O" }
                ?.sumOf { it.currentBalance?.toDoubleOrNull() ?: 0.0 } ?: 0.0
        }
        val mortgage = tradeLinePartition.filter { it.accountTypeSymbol == "M" }.sumOf { section ->
            section.tradelines
                ?.filter { it.openClosed?.symbol == "O" && it.bureau.equals(bureauKey, ignoreCase = true) }
                ?.sumOf { it.currentBalance?.toDoubleOrNull() ?: 0.0 } ?: 0.0
        }
        val revolving = tradeLinePartition.filter { it.accountTypeSymbol == "R" }.sumOf { section ->
            section.tradelines
                ?.filter { it.openClosed?.symbol == "O" && it.bureau.equals(bureauKey, ignoreCase = true) }
                ?.sumOf { it.currentBalance?.toDoubleOrNull() ?: 0.0 } ?: 0.0
        }
        val other = tradeLinePartition.filter { it.accountTypeSymbol !in listOf("R", "I", "M") }.sumOf { section ->
            section.tradelines
                ?.filter { it.openClosed?.symbol == "O" && it.bureau.equals(bureauKey, ignoreCase = true) }
                ?.sumOf { it.currentBalance?.toDoubleOrNull() ?: 0.0 } ?: 0.0
        }

        var total = 0.0
        oneBModel?.forEach {
            if (Bureau.EXPERIAN.value.equals(bureauKey, ignoreCase = true) ||
                Bureau.EQUIFAX.value.equals(bureauKey, ignoreCase = true)
            ) {
                total += revolving + mortgage + auto + other
            }
        }

        val creditPair = getRevolvingCreditUsesThreeB(tradelines, bureau)

        return FinancialsOverview(
            totalDebt = total,
            mortgage = mortgage,
            revolvingCredit = revolving,
            installments = auto,
            others = other,
            availableCredit = creditPair.second,
            creditUsed = creditPair.first
        )
    }

    fun getInquiryPartitionData1B(
        oneBReport: OneBReport?
    ): List<InquiryPartition> {
        val bundle = oneBReport?.bundleComponents?.bundleComponent

        val oneBDataList = bundle?.mapNotNull { it.trueLinkCreditReportType }

        val list = ArrayList<InquiryPartition>()

        oneBDataList?.forEach { oneBData ->
            val partitionList = oneBData.inquiryPartition
            if (partitionList != null && partitionList.size > 0) {
                for (partition in partitionList) {
                    val subscriberList = getSubscriberItem1B(
                        oneBData.subscriber,
                        partition.inquiry.subscriberNumber,
                        partition.inquiry.source.bureau.symbol
                    )
                    if (subscriberList.isNotEmpty()) {
                        val inquires = InquiryPartition(
                            partition.inquiry.inquiryDate,
                            subscriberList[0].name,
                            partition.inquiry.subscriberNumber,
                            partition.inquiry.bureau,
                            partition.inquiry.source.bureau.symbol,
                            subscriberList
                        )
                        list.add(inquires)
                    }
                }
            }
        }

        return list
    }

    fun getInquiryPartitionData3B(threeBScore: ThreeBScore): List<InquiryPartition> {
        val bundle = threeBScore.bundleComponents?.bundleComponent

        val oneBDataList = bundle?.mapNotNull { it.trueLinkCreditReportType }

        val list = ArrayList<InquiryPartition>()

        oneBDataList?.forEach { oneBData ->
            val partitionList = oneBData.inquiryPartition
            if (partitionList != null && partitionList.size > 0) {
                for (partition in partitionList) {
                    val subscriberList = getSubscriberItem3B(
                        oneBData.subscriber,
                        partition.inquiry.subscriberNumber,
                        partition.inquiry.source.bureau?.symbol
                    )
                    if (subscriberList.isNotEmpty()) {
                        val inquires = InquiryPartition(
                            partition.inquiry.inquiryDate,
                            subscriberList[0].name,
                            partition.inquiry.subscriberNumber,
                            partition.inquiry.bureau,
                            partition.inquiry.source.bureau?.symbol,
                            subscriberList
                        )
                        list.add(inquires)
                    }
                }
            }
        }
        return list
    }

    fun getInstallmentLoansFor1B(oneBReport: OneBReport?): List<Accounts> {
        return parseValueFor1B(oneBReport, "I")
    }

    fun getInstallmentLoansFor3B(threeBScore: ThreeBScore?): List<Accounts> {
        return parseValueFor3B(threeBScore, "I")
    }

    fun getLineOfCreditFor1B(oneBReport: OneBReport?): List<Accounts> {
        return parseValueFor1B(oneBReport, "C")
    }

    fun getLineOfCreditFor3B(threeBScore: ThreeBScore?): List<Accounts> {
        return parseValueFor3B(threeBScore, "C")
    }

    fun getMortagesFor1B(oneBReport: OneBReport?): List<Accounts> {
        return parseValueFor1B(oneBReport, "M")
    }

    fun getMortagesFor3B(threeBScore: ThreeBScore?): List<Accounts> {
        return parseValueFor3B(threeBScore, "M")
    }

    fun getPersonalInformationFor1B(oneBReport: OneBReport?): List<PersonalInfo> {
        val oneBs = oneBReport?.bundleComponents?.bundleComponent?.mapNotNull { it.trueLinkCreditReportType }
        val list = ArrayList<PersonalInfo>()
        oneBs?.forEach { oneB ->
            val bureau = oneB.sources!!.source!!.bureau?.symbol.toString()

            val borrower = oneB.borrower
            val borrowerNameList = borrower!!.borrowerName

            val filteredNames = borrowerNameList!!.filter { it.source!!.bureau!!.symbol == bureau }

            var firstName = ""
            var lastName = ""

            for (item in filteredNames) {
                val name: Name? = item.name
                val nameSymbol = item.nameType!!.symbol
                if (nameSymbol == "1") {
                    if (!name!!.prefix.isNullOrEmpty()) {
                        firstName += "${name.prefix} "
                    }
                    if (!name.first.isNullOrEmpty()) {
                        firstName += "${name.first} "
                    }
                    if (!name.middle.isNullOrEmpty()) {
                        firstName += " ${name.middle} "
                    }
                    if (!name.last.isNullOrEmpty()) {
                        lastName += "${name.last} "
                    }
                    if (!name.suffix.isNullOrEmpty()) {
                        lastName += name.suffix
                    }
                }
            }

            val dob = borrower.birth!!.date

            val address = borrower.borrowerAddress!!.creditAddress!!
            var fullAddress = ""
            if (!address.houseNumber.isNullOrEmpty()) {
                fullAddress = "${address.houseNumber}, "
            }
            if (!address.streetName.isNullOrEmpty()) {
                fullAddress += "${address.streetName}, "
            }
            if (!address.unit.isNullOrEmpty()) {
                fullAddress += "${address.unit}, "
            }
            if (!address.city.isNullOrEmpty()) {
                fullAddress += "${address.city}, "
            }
            if (!address.stateCode.isNullOrEmpty()) {
                fullAddress += "${address.stateCode}, "
            }
            if (!address.postalCode.isNullOrEmpty()) {
                fullAddress += address.postalCode
            }

            var statement = ""
            var inquiry = ""
            val creditStatement = borrower.creditStatement
            if (creditStatement != null) {
                statement = creditStatement.statement ?: ""
                inquiry = creditStatement.source!!.inquiryDate!!.`$` ?: ""
            }

            val personalInfo = PersonalInfo(
                bureau = bureau,
                name1 = firstName,
                name2 = lastName,
                dob = dob,
                address = fullAddress,
                inquiryDate = inquiry,
                statement = statement
            )
            list.add(personalInfo)
        }
        return list
    }

    fun getPersonalInformationFor3B(threeBScore: ThreeBScore): List<PersonalInfo> {
        val oneBs = threeBScore.bundleComponents?.bundleComponent?.mapNotNull { it.trueLinkCreditReportType }
        val list = ArrayList<PersonalInfo>()
        oneBs?.forEach { oneB ->
            oneB.sources?.source?.forEach { source ->
                val bureau = source.bureau?.symbol.toString()

                val borrowerNameList = oneB.borrower?.borrowerName.orEmpty()

                val filteredNames = borrowerNameList.filter { it.source!!.bureau!!.symbol == bureau }

                var firstName = ""
                var lastName = ""

                for (item in filteredNames) {
                    val name: Name? = item.name
                    val nameSymbol = item.nameType!!.symbol
                    if (nameSymbol == "1") {
                        if (!name!!.prefix.isNullOrEmpty()) {
                            firstName += "${name.prefix} "
                        }
                        if (!name.first.isNullOrEmpty()) {
                            firstName += "${name.first} "
                        }
                        if (!name.middle.isNullOrEmpty()) {
                            firstName += " ${name.middle} "
                        }
                        if (!name.last.isNullOrEmpty()) {
                            lastName += "${name.last} "
                        }
                        if (!name.suffix.isNullOrEmpty()) {
                            lastName += name.suffix
                        }
                    }
                }

                val dob = oneB.borrower?.birth.orEmpty()
                    .filter { it.source?.bureau?.symbol == bureau }
                    .lastOrNull()?.let { it.date.toString() } ?: ""

                var fullAddress = ""
                oneB.borrower?.borrowerAddress.orEmpty()
                    .filter { it.source?.bureau?.symbol == bureau }
                    .forEach { address ->
                        val creditAddress = address.creditAddress
                        if (!creditAddress.houseNumber.isNullOrEmpty()) {
                            fullAddress += "${creditAddress.houseNumber}, "
                        }
                        if (!creditAddress.streetName.isNullOrEmpty()) {
                            fullAddress += "${creditAddress.streetName}, "
                        }
                        if (!creditAddress.unit.isNullOrEmpty()) {
                            fullAddress += "${creditAddress.unit}, "
                        }
                        if (!creditAddress.city.isNullOrEmpty()) {
                            fullAddress += "${creditAddress.city}, "
                        }
                        if (!creditAddress.stateCode.isNullOrEmpty()) {
                            fullAddress += "${creditAddress.stateCode}, "
                        }
                        if (!creditAddress.postalCode.isNullOrEmpty()) {
                            fullAddress += creditAddress.postalCode
                        }
                    }

                var statement = ""
                var inquiry = ""
                oneB.borrower?.creditStatement.orEmpty()
                    .filter { it.source!!.bureau!!.symbol == bureau }
                    .forEach { creditStatement ->
                        statement = creditStatement.statement ?: ""
                        inquiry = creditStatement.source!!.inquiryDate!!.`$` ?: ""
                    }

                val personalInfo = PersonalInfo(
                    bureau = bureau,
                    name1 = firstName,
                    name2 = lastName,
                    dob = dob,
                    address = fullAddress,
                    inquiryDate = inquiry,
                    statement = statement
                )
                list.add(personalInfo)
            }
        }
        return list
    }

    fun getPublicRecordsFor1B(oneBReport: OneBReport?): List<PublicRecords> {
        val oneBs = oneBReport?.bundleComponents?.bundleComponent?.mapNotNull { it.trueLinkCreditReportType }
        val list = ArrayList<PublicRecords>()
        oneBs?.forEach { oneB ->
            val publicRecordPartitions = oneB.publicRecordPartition
            if (publicRecordPartitions != null && publicRecordPartitions.size > 0) {
                for (partition in publicRecordPartitions) {
                    val publicRecord = partition.publicRecord
                    val info = BankruptcyInfo(
                        chapter = publicRecord.type.symbol.orEmpty(),
                        desc = publicRecord.type.description.orEmpty(),
                        date = publicRecord.dateFiled,
                    )
                    val caseInfo = CaseInfo(
                        courtName = publicRecord.courtName,
                        caseNumber = publicRecord.referenceNumber,
                        dateFiled = publicRecord.dateFiled,
                        statusCode = publicRecord.status.symbol.orEmpty(),
                        desc = publicRecord.status.description.orEmpty(),
                        remarks = "",
                        dispCode = ""
                    )
                    val publicRecords = PublicRecords(
                        bankruptcyInfo = info,
                        caseInfo = caseInfo,
                        bureau = publicRecord.source.bureau.symbol
                    )
                    list.add(publicRecords)
                }
            }
        }
        return list
    }

    fun getPublicRecordsFor3B(threeBScore: ThreeBScore): List<PublicRecords> {
        val oneBs = threeBScore.bundleComponents?.bundleComponent?.mapNotNull { it.trueLinkCreditReportType }
        val list = ArrayList<PublicRecords>()
        oneBs?.forEach { oneB ->
            val publicRecordPartitions = oneB.publicRecordPartition
            if (publicRecordPartitions != null && publicRecordPartitions.size > 0) {
                for (partition in publicRecordPartitions) {
                    val publicRecord = partition.publicRecord
                    val info = BankruptcyInfo(
                        chapter = publicRecord.type.symbol.orEmpty(),
                        desc = publicRecord.type.description.orEmpty(),
                        date = publicRecord.dateFiled,
                    )
                    val caseInfo = CaseInfo(
                        courtName = publicRecord.courtName,
                        caseNumber = publicRecord.referenceNumber,
                        dateFiled = publicRecord.dateFiled,
                        statusCode = publicRecord.status.symbol.orEmpty(),
                        desc = publicRecord.status.description.orEmpty(),
                        remarks = "",
                        dispCode = ""
                    )
                    val publicRecords = PublicRecords(
                        bankruptcyInfo = info,
                        caseInfo = caseInfo,
                        bureau = publicRecord.source.bureau.symbol
                    )
                    list.add(publicRecords)
                }
            }
        }
        return list
    }

    fun getRevolvingCreditFor1B(oneBReport: OneBReport?): List<Accounts> {
        return parseValueFor1B(oneBReport, "R")
    }

    fun getRevolvingCreditFor3B(threeBScore: ThreeBScore?): List<Accounts> {
        return parseValueFor3B(threeBScore, "R")
    }

    fun getRevolvingCreditUses(tradeline: List<Tradeline>?): Pair<Double, Double> {
        tradeline ?: return Pair(0.0, 0.0)
        var creditAvailable = 0.0
        var creditUsed = 0.0

        val revolvingTradelines = tradeline.filter {
            it.grantedTrade?.creditType?.symbol == "R" && it.openClosed?.symbol == "O"
        }

        revolvingTradelines.forEach {
            val creditLimit = it.grantedTrade?.creditLimit?.`$`
            // a missing or zero credit limit falls back to the high balance
            val balance = if ((creditLimit?.toDoubleOrNull() ?: 0.0) == 0.0) {
                it.highBalance
            } else {
                creditLimit
            }

            creditAvailable += balance?.toDoubleOrNull() ?: 0.0
            creditUsed += it.currentBalance?.toDoubleOrNull() ?: 0.0
        }

        return Pair(creditAvailable, creditUsed)
    }

    fun getRevolvingCreditUsesThreeB(
        tradeline: List<ThreeBTradeline>?,
        bureau: Bureau
    ): Pair<Double, Double> {
        tradeline ?: return Pair(0.0, 0.0)

        var creditAvailable = 0.0
        var creditUsed = 0.0

        val revolvingTradelines = tradeline.filter {
            it.grantedTrade?.creditType?.symbol == "R" &&
                    it.openClosed?.symbol == "O" &&
                    it.bureau.equals(bureau.value, ignoreCase = true)
        }

        revolvingTradelines.forEach {
            val creditLimit = it.grantedTrade?.creditLimit?.`$`
            // a missing or zero credit limit falls back to the high balance
            val balance = if ((creditLimit?.toDoubleOrNull() ?: 0.0) == 0.0) {
                it.highBalance
            } else {
                creditLimit
            }

            creditAvailable += balance?.toDoubleOrNull() ?: 0.0
            creditUsed += it.currentBalance?.toDoubleOrNull() ?: 0.0
        }

        return Pair(creditAvailable, creditUsed)
    }

    fun getSubscriberItem1B(
        subscriber: ArrayList<Subscriber>,
        subscriberNumber: String?,
        bureauSymbol: String?
    ): List<SubscriberItem> {
        val list: MutableList<SubscriberItem> = ArrayList()
        val filteredList = subscriber.filter {
            it.subscriberCode == subscriberNumber && it.source?.bureau?.symbol == bureauSymbol
        }
        for (subscriber in filteredList) {
            val item = SubscriberItem(
                name = subscriber.name?.trim(),
                telephone = subscriber.telephone?.trim(),
                subscriberCode = subscriber.subscriberCode?.trim(),
                city = subscriber.creditAddress?.city?.trim(),
                stateCode = subscriber.creditAddress?.stateCode?.trim(),
                unparsedStreet = subscriber.creditAddress?.unparsedStreet?.trim(),
                postalCode = subscriber.creditAddress?.postalCode?.trim(),
                bureauSymbol = subscriber.source?.bureau?.symbol,
            )
            list.add(item)
        }
        return list
    }

    fun getSubscriberItem3B(
        subscriber: ArrayList<ThreeBSubscriber>?,
        subscriberNumber: String?,
        bureauSymbol: String?
    ): List<SubscriberItem> {
        val list: MutableList<SubscriberItem> = ArrayList()
        subscriber.orEmpty()
            .filter { it.subscriberCode == subscriberNumber && it.source?.bureau?.symbol == bureauSymbol }.forEach {
                val item = SubscriberItem(
                    name = it.name?.trim(),
                    telephone = it.telephone?.trim(),
                    subscriberCode = it.subscriberCode?.trim(),
                    city = it.creditAddress?.city?.trim(),
                    stateCode = it.creditAddress?.stateCode?.trim(),
                    unparsedStreet = it.creditAddress?.unparsedStreet?.trim(),
                    postalCode = it.creditAddress?.postalCode?.trim(),
                    bureauSymbol = it.source?.bureau?.symbol,
                )
                list.add(item)
            }

        return list
    }

    fun parseValueFor1B(oneBReport: OneBReport?, symbol: String): List<Accounts> {
        val oneBs = oneBReport?.bundleComponents?.bundleComponent?.mapNotNull { it.trueLinkCreditReportType }
        val list = ArrayList<Accounts>()
        oneBs?.forEach { oneB ->
            val tradelineList = oneB.tradeLinePartition!!

            val subscriberList = oneB.subscriber.orEmpty()

            for (trade in tradelineList) {
                if (trade.accountTypeSymbol.contentEquals(symbol)) {
                    val bureau = trade.tradeline!!.bureau
                    val crm = when {
                        bureau?.lowercase() == "transunion" -> "TUC"
                        bureau?.lowercase() == "experian" -> "EXP"
                        else -> "EQF"
                    }

                    val displayId = trade.tradeline!!.accountNumber
                    val currentBalance = trade.tradeline!!.currentBalance
                    val totalBalance = currentBalance?.toInt()
                    var openBalance = 0
                    if (trade.tradeline!!.openClosed?.symbol == "O") {
                        if (totalBalance != null) {
                            openBalance += totalBalance
                        }
                    }

                    val statusOpen = trade.tradeline!!.openClosed?.description

                    val collectionLocation = trade.tradeline!!.grantedTrade?.accountType?.symbol

                    val amt: String
                    val balance: String
                    if (trade.accountTypeSymbol.contentEquals("Y")) {
                        val collectionTrade = trade.tradeline!!.collectionTrade
                        balance = collectionTrade?.creditType?.description.toString()
                        amt = collectionTrade?.originalCreditor.toString()
                    } else {
                        amt = trade.tradeline!!.grantedTrade?.creditLimit?.`$`.toString()
                            .let { value ->
                                if (value == "0") (trade.tradeline!!.highBalance.toString()) else value
                            }
                        balance = trade.tradeline!!.grantedTrade?.accountType?.description.toString()
                    }

                    val who = trade.tradeline!!.accountDesignator?.symbol
                    val submitDate = trade.tradeline!!.accountDesignator?.description

                    val opened = trade.tradeline!!.dateOpened

                    val subNum = trade.tradeline!!.subscriberCode

                    val sub = subscriberList.filter { it.subscriberCode.contentEquals(subNum) }

                    val subName: String
                    val address: String
                    val dateLastPaid: String
                    if (sub.isNotEmpty()) {
                        subName = sub[0].name.toString()
                        address =
                            "${sub[0].creditAddress?.unparsedStreet?.trim()}, ${
                                sub[0].creditAddress?.city?.trim()
                            }, ${sub[0].creditAddress?.stateCode?.trim()} ${
                                sub[0].creditAddress?.postalCode?.trim()
                            }"
                        dateLastPaid = sub[0].telephone.toString().trim()
                    } else {
                        subName = trade.tradeline!!.creditorName.toString().trim()
                        address = ""
                        dateLastPaid = ""
                    }


                    val monthlyPayment = trade.tradeline!!.grantedTrade?.monthlyPayment.toString()
                    val dateLastReported =
                        trade.tradeline!!.grantedTrade?.dateLastPayment.toString()
                    val wasPayment = trade.tradeline!!.currentBalance.toString()
                    val dateUpdated = trade.tradeline!!.dateReported.toString()
                    val openClosed = trade.tradeline!!.payStatus?.symbol

                    val payHistory =
                        trade.tradeline!!.grantedTrade?.payStatusHistory?.monthlyPayStatus

                    // year -> (month -> status), months without data stay "U"
                    val payMap = LinkedHashMap<String, Map<String, String>>()
                    var monthMap: MutableMap<String, String> = LinkedHashMap()
                    payHistory?.forEach { payStatus ->
                        val date = payStatus.date?.split("-")
                        val year = date?.get(0).toString()
                        val month = date?.get(1).toString()
                        val status = payStatus.status
                        if (payMap[year] == null) {
                            monthMap = mutableMapOf(
                                "01" to "U", "02" to "U", "03" to "U", "04" to "U", "05" to "U", "06" to "U",
                                "07" to "U", "08" to "U", "09" to "U", "10" to "U", "11" to "U", "12" to "U"
                            )
                            payMap[year] = monthMap
                            monthMap[month] = if (status == "C") "C" else "X"
                            payMap[year] = monthMap
                        } else {
                            val statusValue = if (status == "C") "C" else "X"
                            monthMap[month] = if (payMap[year]?.get(month) != "X") statusValue else "X"
                            payMap[year] = monthMap
                        }
                    }

                    val account = Accounts(
                        bureau = crm,
                        acctInfo = AccountInformation(
                            creditLimit = amt,
                            accountType = balance,
                            ownership = submitDate,
                            dateOpened = opened
                        ),
                        subscriberInfo = SubscriberInfo(
                            subscriberName = subName,
                            accountNumber = displayId,
                            currentBalance = openBalance.toString(),
                            totalBalance = totalBalance.toString(),
                            payStatusSymbol = openClosed.toString()
                        ),
                        creditInfo = CreditorInformation(
                            address = address,
                            phone = dateLastPaid,
                        ),
                        paymentInfo = PaymentInfo(
                            monthlyPayment = monthlyPayment,
                            balance = wasPayment,
                            lastPaymentDate = dateLastReported,
                            paymentStatus = payMap,
                            dateReported = dateUpdated
                        )
                    )
                    list.add(account)
                }
            }
        }
        return list
    }

    fun parseValueFor3B(threeBScore: ThreeBScore?, symbol: String): List<Accounts> {
        val oneBs = threeBScore?.bundleComponents?.bundleComponent?.mapNotNull { it.trueLinkCreditReportType }

        val list = ArrayList<Accounts>()

        oneBs?.forEach { oneB ->
            val tradelineList = oneB.tradeLinePartition
            val subscriberList = oneB.subscriber
            tradelineList?.filter { it.accountTypeSymbol == symbol }
                ?.forEach { creditInfo ->
                    if (creditInfo.accountTypeSymbol.contentEquals(symbol)) {
                        for (tradeline in creditInfo.tradeline!!) {
                            val bureau = tradeline.bureau
                            val crm = when {
                                bureau?.lowercase() == "transunion" -> "TUC"
                                bureau?.lowercase() == "experian" -> "EXP"
                                else -> "EQF"
                            }
                            val displayId = tradeline.accountNumber
                            val currentBalance = tradeline.currentBalance
                            val totalBalance = currentBalance?.toInt()
                            var openBalance = 0
                            if (tradeline.openClosed?.symbol == "O") {
                                if (totalBalance != null) {
                                    openBalance += totalBalance
                                }
                            }
                            val statusOpen =
                                tradeline.openClosed?.description

                            val collectionLocation =
                                tradeline.grantedTrade?.accountType?.symbol

                            val amt: String
                            val balance: String
                            if (creditInfo.accountTypeSymbol.contentEquals("Y")) {
                                val collectionTrade = tradeline.collectionTrade
                                balance = collectionTrade?.creditType?.description.toString()
                                amt = collectionTrade?.originalCreditor.toString()
                            } else {
                                amt = tradeline.grantedTrade?.creditLimit?.`$`.toString()
                                    .let { value ->
                                        if (value == "0") (tradeline.highBalance.toString()) else value
                                    }
                                balance =
                                    tradeline.grantedTrade?.accountType?.description.toString()
                            }
                            val who = tradeline.accountDesignator?.symbol

                            val submitDate = tradeline.accountDesignator?.description
                            val opened = tradeline.dateOpened
                            val subNum = tradeline.subscriberCode
                            val sub = subscriberList.orEmpty()
                                .filter { it.subscriberCode.contentEquals(subNum) }
                            val subName: String
                            val address: String
                            val dateLastPaid: String
                            if (sub.isNotEmpty()) {
                                subName = sub[0].name.toString()
                                address =
                                    "${sub[0].creditAddress?.unparsedStreet?.trim()}, ${
                                        sub[0].creditAddress?.city?.trim()
                                    }, ${sub[0].creditAddress?.stateCode?.trim()} ${
                                        sub[0].creditAddress?.postalCode?.trim()
                                    }"
                                dateLastPaid = sub[0].telephone.toString().trim()
                            } else {
                                subName = tradeline.creditorName.toString().trim()
                                address = ""
                                dateLastPaid = ""
                            }
                            val openClosed = tradeline.payStatus?.symbol
                            val monthlyPayment =
                                tradeline.grantedTrade?.monthlyPayment.toString()
                            val dateLastReported =
                                tradeline.grantedTrade?.dateLastPayment.toString()
                            val wasPayment = tradeline.currentBalance.toString()
                            val dateUpdated = tradeline.dateReported.toString()
                            val payHistory =
                                tradeline.grantedTrade?.payStatusHistory?.monthlyPayStatus

                            // year -> (month -> status), months without data stay "U"
                            val payMap = LinkedHashMap<String, Map<String, String>>()
                            var monthMap: MutableMap<String, String> = LinkedHashMap()
                            payHistory?.forEach { payStatus ->
                                val date = payStatus.date?.split("-")
                                val year = date?.get(0).toString()
                                val month = date?.get(1).toString()
                                val status = payStatus.status
                                if (payMap[year] == null) {
                                    monthMap = mutableMapOf(
                                        "1" to "U", "2" to "U", "3" to "U", "4" to "U", "5" to "U", "6" to "U",
                                        "7" to "U", "8" to "U", "9" to "U", "10" to "U", "11" to "U", "12" to "U"
                                    )
                                    payMap[year] = monthMap
                                    monthMap[month] = if (status == "C") "C" else "X"
                                    payMap[year] = monthMap
                                } else {
                                    val statusValue = if (status == "C") "C" else "X"
                                    monthMap[month] = if (payMap[year]?.get(month) != "X") statusValue else "X"
                                    payMap[year] = monthMap
                                }
                            }

                            val account = Accounts(
                                bureau = crm,
                                acctInfo = AccountInformation(
                                    creditLimit = amt,
                                    accountType = balance,
                                    ownership = submitDate,
                                    dateOpened = opened
                                ),
                                subscriberInfo = SubscriberInfo(
                                    subscriberName = subName,
                                    accountNumber = displayId,
                                    currentBalance = openBalance.toString(),
                                    totalBalance = totalBalance.toString(),
                                    payStatusSymbol = openClosed.toString()
                                ),
                                creditInfo = CreditorInformation(
                                    address = address,
                                    phone = dateLastPaid,
                                ),
                                paymentInfo = PaymentInfo(
                                    monthlyPayment = monthlyPayment,
                                    balance = wasPayment,
                                    lastPaymentDate = dateLastReported,
                                    paymentStatus = payMap,
                                    dateReported = dateUpdated
                                )
                            )
                            list.add(account)
                        }
                    }
                }
        }
        return list
    }

    fun getAccountOverview(threeBScore: ThreeBScore, bureau: Bureau): AccountOverview {
        val oneBModel = threeBScore.bundleComponents?.bundleComponent?.mapNotNull {
            it.trueLinkCreditReportType
        }

        var paymentHistory = 0
        var total = 0
        var inquiries = 0
        var openCollections = 0

        oneBModel?.forEach { oneBReport ->
            when (bureau) {
                Bureau.EXPERIAN -> {
                    inquiries += oneBReport.summary?.inquirySummary?.experian?.numberInLast2Years?.toIntOrNull() ?: 0
                    total += oneBReport.summary?.tradelineSummary?.experian?.openAccounts?.toIntOrNull() ?: 0
                    oneBReport.tradeLinePartition?.forEach { partition ->
                        partition.tradeline?.forEach { copy ->
                            val bureauSymbol = copy.source?.bureau?.symbol
                            if (bureauSymbol == "EXP") {
                                paymentHistory += copy.grantedTrade?.payStatusHistory?.status
                                    ?.replace("[^0-9]".toRegex(), "")?.length ?: 0
                            }
                        }
                    }
                    oneBReport.tradeLinePartition?.forEach { part ->
                        openCollections += part.tradelines?.count { trade ->
                            trade.openClosed?.symbol.equals("O", ignoreCase = true) &&
                                    trade.grantedTrade != null &&
                                    trade.source?.bureau?.symbol == "EXP"
                        } ?: 0
                        openCollections += part.tradeline?.count { trade ->
                            trade.openClosed?.symbol.equals("O", ignoreCase = true) &&
                                    trade.grantedTrade != null &&
                                    trade.source?.bureau?.symbol == "EXP"
                        } ?: 0
                    }
                }
                Bureau.EQUIFAX -> {
                    inquiries += oneBReport.summary?.inquirySummary?.equifax?.numberInLast2Years?.toIntOrNull() ?: 0
                    total += oneBReport.summary?.tradelineSummary?.equifax?.openAccounts?.toIntOrNull() ?: 0
                    oneBReport.tradeLinePartition?.forEach { p ->
                        p.tradeline?.forEach { copy ->
                            val bureauSymbol = copy.source?.bureau?.symbol
                            if (bureauSymbol == "EQF") {
                                paymentHistory += copy.grantedTrade?.payStatusHistory?.status
                                    ?.replace("[^0-9]".toRegex(), "")?.length ?: 0
                            }
                        }
                    }
                    oneBReport.tradeLinePartition?.forEach { part ->
                        openCollections += part.tradelines?.count { trade ->
                            trade.openClosed?.symbol.equals("O", ignoreCase = true) &&
                                    trade.grantedTrade != null &&
                                    trade.source?.bureau?.symbol == "EQF"
                        } ?: 0
                        openCollections += part.tradeline?.count { trade ->
                            trade.openClosed?.symbol.equals("O", ignoreCase = true) &&
                                    trade.grantedTrade != null &&
                                    trade.source?.bureau?.symbol == "EQF"
                        } ?: 0
                    }
                }
                else -> Unit
            }
        }

        return AccountOverview(inquiries, total, paymentHistory, openCollections)
    }

}
