package util

import api.response.ClientListResponse

/**
 * The one library the SSO screen chose, as the list that public registration takes.
 */
fun getClientTitle(client: ClientListResponse.Client): List<ClientListResponse.Client?> = listOf(client)
